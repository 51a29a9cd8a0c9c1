/*
 * Maps the reply to a login request into three parts: a top-level status and message, a Data block
 * with the signed-in user's profile, campaign and token strings, and an Error block whose fields
 * carry error text for the request fields of the same names. Which block the server fills depends
 * on the outcome, so a caller reads getStatus first and then either getData or getError; a block
 * the reply does not send is null. Most Data and all Error fields have getters only, because they
 * are meant to be read from the reply.
 */
package com.garmerel.cubit.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/login: the user and the tokens on 200, field errors on 400.
 */
@Keep
public class LoginModel {
    /**
     * HTTP-like status code the screens switch on (200, 201, 400, 401, 403, 503 ...).
     */
    @Expose
    @SerializedName("status")
    private Integer status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("data")
    private Data data;
    /**
     * Because this nested type is named Error, it hides java.lang.Error inside LoginModel; code
     * here that means the JVM's error class has to write the fully qualified name.
     */
    @Expose
    @SerializedName("error")
    private Error error;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Profile, campaign and token values are kept exactly as the reply sends them, all as strings;
     * nothing here joins token_type and access_token into a header value.
     */
    @Keep
    public static class Data {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("username")
        private String username;
        @Expose
        @SerializedName("empid")
        private String empid;
        @Expose
        @SerializedName("mobile")
        private String mobile;
        @Expose
        @SerializedName("email")
        private String email;
        @Expose
        @SerializedName("avatar")
        private String avatar;
        /**
         * campaign_id and campaign_code are separate keys; the code also appears in Error, where
         * it names the request field that failed.
         */
        @Expose
        @SerializedName("campaign_id")
        private String campaign_id;
        @Expose
        @SerializedName("campaign_code")
        private String campaign_code;
        /**
         * access_token and refresh_token are stored side by side; nothing in this class refreshes,
         * expires or checks them.
         */
        @Expose
        @SerializedName("access_token")
        private String access_token;
        @Expose
        @SerializedName("refresh_token")
        private String refresh_token;
        @Expose
        @SerializedName("token_type")
        private String token_type;

        /**
         * Only id and name have setters; every other Data field can be changed only by parsing a
         * new reply.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUsername() {
            return username;
        }

        public String getEmpid() {
            return empid;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCampaign_id() {
            return campaign_id;
        }

        public String getCampaign_code() {
            return campaign_code;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getToken_type() {
            return token_type;
        }
    }

    /**
     * Each field holds the error text for the login request field of the same name: campaign code,
     * username, password or device id. A field the reply leaves out stays null, which lets a
     * screen show a message only beside the inputs that have an error.
     */
    @Keep
    public static class Error {
        @Expose
        @SerializedName("campaign_code")
        private String campaign_code;
        @Expose
        @SerializedName("username")
        private String username;
        @Expose
        @SerializedName("password")
        private String password;
        @Expose
        @SerializedName("device_id")
        private String device_id;

        /**
         * There are no setters; the error text comes only from the parsed reply.
         */
        public String getCampaign_code() {
            return campaign_code;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }

        public String getDevice_id() {
            return device_id;
        }
    }
}
