/*
 * Shared constants: string keys for result data, update, bank card, withdrawal, balance and QR
 * edit values, plus integer request and result codes.
 */
package com.obribex.doctor.base;

public class AppConstants {

    public static final String SERIALIZABLE_DATE = "SerializableData";
    public static final String ACTIVITY_RESULT_KEY = "resultKey";
    /**
     * The five codes from 0x8080 to 0x8084 are consecutive and all different, so any two can be
     * told apart when compared.
     */
    public static final int EditResponseResultCode = 0x8080;
    public static final int EditRequestCode = 0x8081;
    public static final int QuickRequestCode = 0x8082;
    public static final int MedicineLibraryCode = 0x8083;
    public static final int EditMedicineLibraryCode = 0x8084;
    /** 是否应该升级 */
    public static final String SHOULD_UPDATE = "ShouldUpdate";

    /**银行卡号*/
    public static final String CARD_NUMBER = "cardNumber";

    /**已选银行名称*/
    public static final String SELECTED_BANK = "SelectedBank";

    /**提现金额*/
    public static final String WITHDRAW_VALUE = "withdrawValue";
    /**余额*/
    public static final String BALANCE_VALUE = "balanceValue";
    /**是否可编辑*/
    public static final String QR_EDITABLE = "qrEditable";

}
