package org.selsaza.movie.network.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payment part of the configuration. The app reads some of these keys for other settings:
 * "razorpay_key_secret" and "paypal_email" say whether the app and downloads are free ("1"),
 * "razorpay_exchange_rate" "1" turns on the one-device check, "offline_payment_title" is the
 * subscription page and "paypal_client_id" the intro video.
 */
public class PaymentConfig {
    /**
     * A boxed Boolean that is null when the key is missing. Unboxing it in a condition then throws
     * NullPointerException.
     */
    @SerializedName("razorpay_enable")
    @Expose
    private Boolean razorpayEnable;
    @SerializedName("razorpay_key_id")
    @Expose
    private String razorpayKeyId;
    /**
     * Also read as the free-app flag: "1" means free, compared as a string.
     */
    @SerializedName("razorpay_key_secret")
    @Expose
    private String razorpayKeySecret;
    /**
     * Also read as the one-device check switch: "1" turns it on, compared as a string.
     */
    @SerializedName("razorpay_exchange_rate")
    @Expose
    private String razorpayExchangeRate;
    /**
     * Also read as the intro video.
     */
    @SerializedName("paypal_client_id")
    @Expose
    private String paypalClientId;
    /**
     * Also read as the free-downloads flag: "1" means free.
     */
    @SerializedName("paypal_email")
    @Expose
    private String paypalEmail;
    @SerializedName("currency_symbol")
    @Expose
    private String currencySymbol;
    /**
     * A primitive boolean, so a missing key reads as false.
     */
    @SerializedName("offline_payment_enable")
    @Expose
    private boolean offlinePaymentEnable;
    /**
     * Also read as the subscription page.
     */
    @SerializedName("offline_payment_title")
    @Expose
    private String offlinePaymentTitle;
    @SerializedName("offline_payment_instruction")
    @Expose
    private String offlinePaymentInstruction;

    public Boolean getRazorpayEnable() {
        return razorpayEnable;
    }

    public String getRazorpayKeyId() {
        return razorpayKeyId;
    }

    public String getRazorpayKeySecret() {
        return razorpayKeySecret;
    }

    public String getRazorpayExchangeRate() {
        return razorpayExchangeRate;
    }

    public String getPaypalClientId() {
        return paypalClientId;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public boolean isOfflinePaymentEnable() {
        return offlinePaymentEnable;
    }

    public String getOfflinePaymentTitle() {
        return offlinePaymentTitle;
    }

    public String getOfflinePaymentInstruction() {
        return offlinePaymentInstruction;
    }
}
