/*
 * Plain holder of public, mutable user account fields, with no behaviour, defaults or validation.
 */
package com.peltero.library.data;

public class UserInfo{

    public String registered_date;
    public String avatar;
    public String mooda_code;
    public boolean is_del;
    public String nickname;
    public String integral;
    public boolean member;
    public String token;
    public String user_code;

    public String mobile;
}
