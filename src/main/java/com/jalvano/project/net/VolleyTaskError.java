/*
 * Volley error that carries its own message text and an optional code string; it is built empty or
 * with a message, and both are filled in through setters.
 */
package com.jalvano.project.net;

import com.android.volley.VolleyError;

import java.io.Serializable;

public class VolleyTaskError extends VolleyError implements Serializable {

    private static final long serialVersionUID = 1L;
    private String msg;
    private String msg_code;

    public VolleyTaskError() {
        super();
    }

    public VolleyTaskError(String msg) {
        super();
        setMessage(msg);
    }

    /**
     * Returns only msg, so the message stays null until the one-argument constructor or setMessage
     * supplies it.
     */
    @Override
    public String getMessage() {
        return msg;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

}
