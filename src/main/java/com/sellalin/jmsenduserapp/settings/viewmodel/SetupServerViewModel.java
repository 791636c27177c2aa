/*
 * Edits which backend environment and server the app connects to. The original values are read
 * once from settings into final fields, and editable copies start equal to them. Text watchers,
 * switch listeners and radio listeners change the copies and ask data binding to re-read the bound
 * getters. Pressing continue writes every copy back to settings together and then tells the
 * listener. The continue button is enabled for any preset environment, and for the custom one only
 * when the server forms a valid URL and something differs from the originals.
 */
package com.sellalin.jmsenduserapp.settings.viewmodel;

import static com.brivemex.sdk.api.JWSdkEnvironment.Environment.PREPROD;
import static com.brivemex.sdk.api.JWSdkEnvironment.Environment.PROD;
import static com.brivemex.sdk.api.JWSdkEnvironment.Environment.SANDBOX;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.Bindable;

import com.sellalin.jmsenduserapp.BR;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.adapter.TextWatcherAdapter;
import com.sellalin.jmsenduserapp.common.viewmodel.JMSViewModel;
import com.sellalin.jmsenduserapp.settings.listener.SetupServerActionListener;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.api.JWSdkEnvironment;

import okhttp3.HttpUrl;

public class SetupServerViewModel extends JMSViewModel<SetupServerActionListener> {

    // The integers passed to notifyPropertyChanged are data-binding property ids.
    public TextWatcher serverTextWatcher = new TextWatcherAdapter() {
        // Every keystroke stores the raw text and re-evaluates whether continue can be pressed.
        @Override
        public void afterTextChanged(Editable s) {
            newServer = s.toString();
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public TextWatcher portTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            newPort = s.toString();
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public View.OnClickListener continueListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // All values are written, even those left unchanged.
            getSettings().setEnvironment(newEnvironment);
            getSettings().setServer(newServer);
            // A blank or non-numeric port is saved as -1, e.g. "8080" gives 8080 while "80a" gives
            // -1; a non-positive port later shows as an empty field.
            if (TextUtils.isEmpty(newPort)) {
                getSettings().setPort(-1);
            } else {
                try {
                    getSettings().setPort(Integer.parseInt(newPort));
                } catch (NumberFormatException ex) {
                    getSettings().setPort(-1);
                }
            }

            getSettings().setUseHttps(newUseHttps);
            getSettings().setUseSelfSigned(newUseSelfSigned);
            actionListener.onContinuePressed();
        }
    };

    /**
     * The switch listeners only refresh the button state; the flags themselves are the public
     * newUseHttps and newUseSelfSigned fields, which nothing in this class writes.
     */
    public View.OnClickListener sslSwitchListenerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public View.OnClickListener useSelfSignedSwitchListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public SetupServerViewModel(Context context, SetupServerActionListener listener) {
        super(context, listener);
        // Field initializers have already run at this point, so newEnvironment holds the saved
        // environment and the selection getters report it.
        notifyPropertyChanged(BR.preprodSelected);
        notifyPropertyChanged(BR.prodSelected);
        notifyPropertyChanged(BR.customSelected);

    }

    @Bindable
    public boolean isProdSelected() {
        return newEnvironment == PROD;
    }

    @Bindable
    public boolean isSandboxSelected() {
        return newEnvironment == SANDBOX;
    }

    @Bindable
    public boolean isPreprodSelected() {
        return newEnvironment == PREPROD;
    }

    @Bindable
    public boolean isCustomSelected() {
        return newEnvironment == JWSdkEnvironment.Environment.CUSTOM;
    }

    public String getTitle() {
        return JWLocalizer.get(R.string.setupJWServer_title, context);
    }

    public String getProdString() {
        return PROD.name();
    }

    public String getSandboxString() {
        return SANDBOX.name();
    }

    public String getPreprodString() {
        return PREPROD.name();
    }

    public String getCustomString() {
        return JWSdkEnvironment.Environment.CUSTOM.name();
    }

    public String getServerHint() {
        return JWLocalizer.get(R.string.setupJWServer_serverHint, context);
    }

    public String getPortHint() {
        return JWLocalizer.get(R.string.setupJWServer_portHint, context);
    }

    public String getUseHttpsText() {
        return JWLocalizer.get(R.string.setupJWServer_useHttps, context);
    }

    public String getUseSelfSignedCertificateText() {
        return JWLocalizer.get(R.string.setupJWServer_useSelfSigned, context);
    }

    public String getContinueButtonText() {
        return JWLocalizer.get(R.string.generic_continue, context);
    }

    @Bindable
    public boolean isContinueButtonEnabled() {
        return (!TextUtils.isEmpty(newServer) && (HttpUrl.parse("http://" + newServer)) != null
                && someChangesFromOriginalFields()) || !isCustomSelected();
    }

    /**
     * Compares each editable copy with its original. newServer is non-null here because the caller
     * checks emptiness first, and port is never null because a missing port becomes an empty
     * string.
     */
    private boolean someChangesFromOriginalFields() {
        boolean environmentChanged = environment != newEnvironment;
        boolean serverChanged = !newServer.equals(server);
        boolean portChanged = !newPort.equals(port);
        boolean useHttpsChanged = newUseHttps != useHttps;
        boolean useSelfSignedChanged = newUseSelfSigned != useSelfSigned;

        return environmentChanged || serverChanged || portChanged
                || useHttpsChanged || useSelfSignedChanged;
    }

    /**
     * These fields are initialized in declaration order after the superclass constructor, so
     * environment is read before newEnvironment copies it.
     */
    private final JWSdkEnvironment.Environment environment = getSettings().getEnvironment();
    private JWSdkEnvironment.Environment newEnvironment = environment;

    public View.OnClickListener onRadioGroupClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that leaves its button unchecked keeps newEnvironment as it was; any click
            // still refreshes the selection getters and the continue button.
            boolean checked = ((RadioButton)v).isChecked();

            switch (v.getId()) {
                case R.id.radio_prod:
                    if (checked) {
                        newEnvironment = PROD;
                    }
                    break;
                case R.id.radio_sandbox:
                    if (checked) {
                        newEnvironment = SANDBOX;
                    }
                    break;
                case R.id.radio_preprod:
                    if (checked) {
                        newEnvironment = PREPROD;
                    }
                    break;
                case R.id.radio_custom:
                    if (checked) {
                        newEnvironment = JWSdkEnvironment.Environment.CUSTOM;
                    }
                    break;
            }
            notifyPropertyChanged(BR.preprodSelected);
            notifyPropertyChanged(BR.prodSelected);
            notifyPropertyChanged(BR.customSelected);
            notifyPropertyChanged(BR.continueButtonEnabled);
        }
    };

    public final String server = getSettings().getServer();

    private String newServer = server;

    /**
     * Non-positive saved ports show as an empty string, so the field starts blank and a blank edit
     * compares as unchanged.
     */
    public final String port = getSettings().getPort() > 0 ? Integer.toString(getSettings().getPort()) : "";

    private String newPort = port;

    /**
     * Each flag's original is copied from its editable field just below, so both start equal.
     */
    public boolean newUseHttps = getSettings().getUseHttps();

    private final boolean useHttps = newUseHttps;

    public boolean newUseSelfSigned = getSettings().getUseSelfSigned();

    private final boolean useSelfSigned = newUseSelfSigned;
}
