// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager): with(builder) adds an okhttp
// interceptor that points each request at another server. A request carrying the "Domain-Name" header
// goes to the URL put under that name (putDomain); any other request, or one naming an unknown domain,
// goes to the global domain (setGlobalDomain), if one is set. Only scheme, host and port are replaced;
// the header itself is not sent.
package me.jessyan.retrofiturlmanager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {

    public static final String DOMAIN_NAME = "Domain-Name";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> mDomains = new ConcurrentHashMap<>();
    private volatile HttpUrl mGlobalDomain;
    private final Interceptor mInterceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() { }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(mInterceptor);
    }

    public void setGlobalDomain(String globalDomain) {
        mGlobalDomain = HttpUrl.get(globalDomain);
    }

    public void putDomain(String domainName, String domainUrl) {
        mDomains.put(domainName, HttpUrl.get(domainUrl));
    }

    public Request processRequest(Request request) {
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl target = domainName != null ? mDomains.get(domainName) : null;
        if (target == null) target = mGlobalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (target != null) {
            builder.url(request.url().newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build());
        }
        return builder.build();
    }
}
