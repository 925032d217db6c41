// Stand-in for play-services-auth's credential-request response as the sign-in code reads it: the
// response a credential request fills, with its result readable.
package app.credentials;

import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.Response;

public class CredentialCallbacks extends Response<CredentialRequestResult> {
    @Override
    public CredentialRequestResult getResult() {
        return super.getResult();
    }
}
