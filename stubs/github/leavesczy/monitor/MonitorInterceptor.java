// Stand-in for the Monitor debug interceptor (github.leavesczy.monitor): the real one records traffic for
// an in-app viewer, which this build doesn't have; here it passes each request through unchanged.
package github.leavesczy.monitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MonitorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
