/*
 * Carries one public boolean flag, set once at construction.
 */
package com.peltero.library.data;

public class LoginSuccessEvent {
    public boolean type;

    public LoginSuccessEvent(boolean type) {
        this.type = type;
    }
}
