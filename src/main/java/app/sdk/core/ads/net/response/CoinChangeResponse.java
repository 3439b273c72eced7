/*
 * Wraps a coin-change reply as an ApiResponse whose model carries one integer coin count, read
 * through getModel.
 */
package app.sdk.core.ads.net.response;

import java.io.Serializable;

import org.json.JSONObject;

import app.sdk.ad.data.bean.ApiResponse;

public class CoinChangeResponse extends ApiResponse {

    private QfqCoinChangeModel model;

    public QfqCoinChangeModel getModel() {
        return model;
    }

    /**
     * Inner class, so each model instance is tied to an enclosing CoinChangeResponse.
     */
    public class QfqCoinChangeModel implements Serializable {

        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }

    @Override
    public ApiResponse jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
