// Stand-in for the OkHttp Profiler debug interceptor (io.nerdythings.okhttp.profiler): the real one
// sends traffic to an IDE plugin, which this build doesn't have; here it passes each request through.
package io.nerdythings.okhttp.profiler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OkHttpProfilerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
