// Stand-in for the RxHttp library (per.goweii.rxhttp): builds the part map of a multipart request
// for Retrofit's @PartMap.
package per.goweii.rxhttp.request.utils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtils {

    public static Builder builder() {
        return new Builder();
    }

    public static Map<String, RequestBody> create(String key, String value) {
        return builder().add(key, value).build();
    }

    public static class Builder {
        private final Map<String, RequestBody> mParts = new LinkedHashMap<>();

        /**
         * A text part, sent as text/plain.
         */
        public Builder add(String key, String value) {
            mParts.put(key, RequestBody.create(MediaType.parse("text/plain"), value));
            return this;
        }

        /**
         * A file part, sent as application/octet-stream. Retrofit names a @PartMap part after its
         * key, so the file name is carried in the key: the part's header becomes
         * Content-Disposition: form-data; name="key"; filename="name".
         */
        public Builder add(String key, File file) {
            mParts.put(key + "\"; filename=\"" + file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            return this;
        }

        /**
         * Parts keep the order they were added in.
         */
        public Map<String, RequestBody> build() {
            return mParts;
        }
    }
}
