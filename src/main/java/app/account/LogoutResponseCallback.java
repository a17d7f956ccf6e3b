package app.account;

import http.ApiCall;
import http.ApiResponse;
import http.ApiCallback;

import org.selsaza.movie.network.model.RatingModel;

/**
 * Logout request callback. The outcome is ignored because local sign-out proceeds without waiting
 * for it.
 */
class LogoutResponseCallback implements ApiCallback {
    final LogoutListener listener;
    LogoutResponseCallback(LogoutListener logoutListener) {
        this.listener = logoutListener;
    }
    @Override
    public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
        RatingModel ratingModel = (RatingModel) apiResponse.body();
        // The equalsIgnoreCase result is discarded; a null body or status throws here.
        ratingModel.getStatus().equalsIgnoreCase("success");
    }
    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {

    }
}
