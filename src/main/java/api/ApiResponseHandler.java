/*
 * Checks server responses for errors and supplies the network settings that the inherited AdLoader
 * base reads. checkResponse is a static gate for decoded responses. The overrides return a decoded
 * base URL and app id, null interceptor lists, and a shared pass-through response transformer.
 */
package api;

import com.app.common.ErrorConverter;

import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.Interceptor;

import app.text.FogDecoder;

import app.loader.AdLoader;

import app.util6.ConfigHolder;

public abstract class ApiResponseHandler extends AdLoader {

    /**
     * Only a ConfigHolder with a nonzero level is rejected. It becomes a ServerException whose
     * code is that level and whose message is the label, or "" when the label is null. Any other
     * object, or a level of 0, is returned unchanged.
     */
    public static Object checkResponse(Object res) throws Exception {
        if (res instanceof ConfigHolder) {
            ConfigHolder response = (ConfigHolder) res;
            if (response.getLevel() != 0) {
                ErrorConverter.ServerException e = new ErrorConverter.ServerException();
                e.code = response.getLevel();
                e.message = response.getLabel() != null ? response.getLabel() : "";
                throw e;
            }
        }
        return res;
    }

    @Override
    public String getBaseUrl() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getAppId() {
        return FogDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public List<Interceptor> getInterceptors() {
        return null;
    }

    @Override
    public List<Interceptor> getNetworkInterceptors() {
        return null;
    }

    @Override
    public <T> Function<T, T> getResponseTransformer() {
        // The same shared instance serves every type argument through an unchecked cast.
        return (Function<T, T>) PassThroughFunction.instance;
    }

}
