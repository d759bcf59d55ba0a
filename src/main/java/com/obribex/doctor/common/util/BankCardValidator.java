package com.obribex.doctor.common.util;

import android.text.TextUtils;

/**
 * Common utility methods and properties for bankCard validation logic.
 */
public class BankCardValidator {

    /**
     * Validate credit card number using Luhn algorithm
     */
    public static boolean isValidBankCard(String bankCardId) {

        try {
            if (!TextUtils.isEmpty(bankCardId)) {
                String body = bankCardId.substring(0, bankCardId.length() - 1);
                int computeCheckCode = computeCheckDigit(body);
                if (bankCardId.charAt(bankCardId.length() - 1) != computeCheckCode) return false;
            } else return false;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns digit check code for bankCard
     *
     * @param code Bank code
     * @return Check digit
     */
    private static char computeCheckDigit(String code) {
        // no,str is empty,throw exception
        if (code == null || code.trim().length() == 0 || !code.matches("\\d+"))
            throw new IllegalArgumentException("Bank card code must be number!");
        char[] chs = code.trim().toCharArray();
        int luhmSum = 0;
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[ i ] - '0';
            if (j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        return (luhmSum % 10 == 0) ? '0' : (char) ('0' + (10 - luhmSum % 10));
    }
}
