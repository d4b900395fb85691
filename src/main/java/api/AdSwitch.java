package api;

import com.app.recognize.bean.CommonResultResponse;

import io.reactivex.Observable;

/**
 * The app server's picture recognition, one request a mode: the picture (JPEG, base64), the number of results
 * (and, for the second mode, the number with encyclopedia entries). Made by {@code NetworkClient.create2}.
 */
public interface AdSwitch {
    Observable<CommonResultResponse> recognizeByMode1(String image, int topNum);

    Observable<CommonResultResponse> recognizeByMode2(String image, int topNum, int baikeNum);

    Observable<CommonResultResponse> recognizeByMode3(String image, int topNum);
}
