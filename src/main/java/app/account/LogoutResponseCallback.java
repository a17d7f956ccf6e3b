/*
 * Receives the server's reply to the logout request. Neither outcome changes any state, because
 * LogoutListener has already cleared the local session.
 */
package app.account;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import org.selsaza.movie.network.model.RatingModel;

class LogoutResponseCallback implements Callback {
    final LogoutListener listener;
    LogoutResponseCallback(LogoutListener logoutListener) {
        this.listener = logoutListener;
    }
    @Override
    public void onResponse(Call apiCall, Response apiResponse) {
        RatingModel ratingModel = (RatingModel) apiResponse.body();
        // The equalsIgnoreCase result is discarded; an error answer has no body.
        if (ratingModel != null) "success".equalsIgnoreCase(ratingModel.getStatus());
    }
    /**
     * A failure is ignored for the same reason.
     */
    @Override
    public void onFailure(Call apiCall, Throwable th) {

    }
}
