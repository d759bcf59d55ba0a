/*
 * Holds a login result: the user id, useFunds, an access token and a refresh token, doctorClass
 * and realName.
 */
package com.obribex.doctor.common.bean.response;

public class LoginResponseBean {

    public String id;
    public int useFunds;
    public String accessToken;
    public String refreshToken;
    public int doctorClass;
    public String realName;//真实姓名

    @Override
    public String toString() {
        // Prints id, useFunds and both tokens, but leaves out doctorClass and realName.
        return "LoginResponseBean{" +
                "id='" + id + '\'' +
                ", useFunds=" + useFunds +
                ", accessToken='" + accessToken + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
    }

}
