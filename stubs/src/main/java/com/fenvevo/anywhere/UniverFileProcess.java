// Stand-in for the maker's client library: the connection register file (a serialized Vector of LoginRegister).
package com.fenvevo.anywhere;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.Objects;
import java.util.Vector;

public class UniverFileProcess {
	private static final UniverFileProcess INSTANCE = new UniverFileProcess();

	public static UniverFileProcess getInstance() {
		return INSTANCE;
	}

	/** The saved LoginRegister records, oldest first; empty when the file is missing or unreadable. */
	public Vector getConnectionRegister(String hostPath) {
		if (new File(hostPath).isFile()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(hostPath))) {
				return (Vector) in.readObject();
			} catch (Exception e) {
				UniverOptionPane.printDebugMessage(e);
			}
		}
		return new Vector();
	}

	/** Saves lr as the newest record, replacing one with the same address and user. */
	public void addConnectionInfo(String hostPath, LoginRegister lr) {
		Vector regs = getConnectionRegister(hostPath);
		for (Iterator i = regs.iterator(); i.hasNext();) {
			LoginRegister o = (LoginRegister) i.next();
			if (Objects.equals(o.getUrl(), lr.getUrl()) && Objects.equals(o.getUsername(), lr.getUsername()))
				i.remove();
		}
		regs.add(lr);
		saveConnectionRegister(hostPath, regs);
	}

	/** Writes regs to the file; null writes nothing. */
	public void saveConnectionRegister(String hostPath, Vector regs) {
		if (regs == null)
			return;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(hostPath))) {
			out.writeObject(regs);
		} catch (Exception e) {
			UniverOptionPane.printDebugMessage(e);
		}
	}
}
