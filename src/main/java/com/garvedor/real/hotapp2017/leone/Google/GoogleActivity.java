/*
 * Shows a sign-in button in the app's accent colour. A tap asks AccountManager for an OAuth2 token
 * for the e-mail scope on the device's first Google account. The outcome arrives later in a
 * callback, which writes a signed-in or not-signed-in line into the status view.
 */
package com.garvedor.real.hotapp2017.leone.Google;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.b.api.request.UserInfoScopes;
import com.garvedor.real.hotapp2017.leone.R;
import com.garvedor.real.hotapp2017.leone.Utils.AppConstants;

/**
 * The Pro screen that PdActivity's "Pro" buttons open: it signs in with the Google account of the
 * device for the e-mail scope. Pro itself comes only with the push message that SplashActivity
 * reads; nothing here unlocks a page.
 */
public class GoogleActivity extends AppCompatActivity {

    TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google);
        statusView = (TextView) findViewById(R.id.tv_status);
        Button signInButton = (Button) findViewById(R.id.btn_sign_in);
        signInButton.setBackgroundColor(Color.parseColor(AppConstants.accentColor));
        signInButton.setTextColor(Color.WHITE);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn();
            }
        });
    }

    public void signIn() {
        // With no Google account on the device, no token is requested and the status says not
        // signed in at once.
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            statusView.setText(R.string.google_not_signed_in);
            return;
        }
        // When several accounts exist, only the first one in the returned array is used.
        final Account account = accounts[0];
        // Passing this activity lets AccountManager show its own consent prompt; a null handler
        // makes the callback run on the main thread, so it can set the status text directly.
        AccountManager.get(this).getAuthToken(account, "oauth2:" + UserInfoScopes.EMAIL_SCOPE, null, this,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        try {
                            // getResult throws when the request was cancelled or failed. A bundle
                            // without a token also counts as not signed in.
                            if (future.getResult().getString(AccountManager.KEY_AUTHTOKEN) != null) {
                                statusView.setText(getString(R.string.google_signed_in, account.name));
                                return;
                            }
                        } catch (Exception e) {
                            // Cancelled or refused: not signed in.
                        }
                        // Reached both when the token is null and when getResult threw.
                        statusView.setText(R.string.google_not_signed_in);
                    }
                }, null);
    }
}
