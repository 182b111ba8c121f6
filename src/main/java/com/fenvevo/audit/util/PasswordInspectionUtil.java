/*
 * Static check that counts how many of four character classes a password contains and succeeds as
 * soon as three are found.
 */
package com.fenvevo.audit.util;

/**
 * 用户密码复杂度检查工具类
 */
public class PasswordInspectionUtil {

    /**
     * 复杂度检测方法，若含有大小写、数字以及特殊符号中任意三种时返回true，若以上四种情况都不满足，则返回false。
     */
    public static boolean complexity(char[] password) {
        int count = 0;
        int lowerFlag = 0;
        int upperFlag = 0;
        int digitFlag = 0;
        int otherFlag = 0;
        if (null != password && password.length > 0) {
            // Each character counts for at most one class, and a class already seen adds nothing;
            // e.g. "aA1" reaches count 3 on the third character and returns true, while null,
            // empty or "aaaa" ends false.
            for (Character c: password) {
                if (Character.isLowerCase(c) && lowerFlag == 0) {
                    count++;
                    lowerFlag = 1;
                }
                else if (Character.isUpperCase(c) && upperFlag == 0) {
                    count++;
                    upperFlag = 1;
                }
                else if (Character.isDigit(c) && digitFlag == 0) {
                    count++;
                    digitFlag = 1;
                }
                else if (String.valueOf(c).matches("\\p{Punct}") && otherFlag == 0) {
                    count++;
                    otherFlag = 1;
                }

                if(count < 3){
                    continue;
                }
                else{
                    return true;
                }
            }
        }
        return false;
    }

}
