/*
 * Keeps one table row as a Vector of cells in the given order; getRow returns that Vector itself.
 */
package com.fenvevo.audit.gui.sca;

import java.util.Vector;

class PropertyData{
		private Vector row = new Vector();

		public PropertyData(Object[] args) {

			for (int i = 0; i < args.length; i++)
				this.row.addElement(args[i]);

		}

		public Vector getRow() {
			return this.row;
		}

		public int getSize() {
			return this.row.size();
		}
}
