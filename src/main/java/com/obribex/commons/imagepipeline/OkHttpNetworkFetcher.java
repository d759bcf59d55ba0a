/*
 * Fresco calls createFetchState and then fetch. fetch builds a GET from the state's URI, registers
 * a cancellation hook on the producer context, and enqueues the call on the shared client. The
 * okhttp callback hands the body stream to Fresco's callback. Every failure path goes through
 * fail, which reports a call that was cancelled as a cancellation rather than an error.
 */
package com.obribex.commons.imagepipeline;

import android.os.Looper;

import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fresco's network fetcher over an okhttp3 client: each image is one GET, cancelled when Fresco
 * cancels its request.
 */
public class OkHttpNetworkFetcher extends BaseNetworkFetcher<FetchState> {

    private final OkHttpClient client;

    public OkHttpNetworkFetcher(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public FetchState createFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
        return new FetchState(consumer, context);
    }

    @Override
    public void fetch(final FetchState fetchState, final NetworkFetcher.Callback callback) {
        final Request request = new Request.Builder().url(fetchState.getUri().toString()).get().build();
        final Call call = client.newCall(request);
        fetchState.getContext().addCallbacks(new BaseProducerContextCallbacks() {
            @Override
            public void onCancellationRequested() {
                // When the cancellation arrives on the main thread, Call.cancel runs on a new
                // thread so it stays off that thread; on any other thread it runs directly.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    call.cancel();
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            call.cancel();
                        }
                    }).start();
                }
            }
        });
        // enqueue returns at once, and okhttp runs onResponse or onFailure later on its own
        // dispatcher threads.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // A non-2xx status or a missing body goes to fail. The return still passes
                    // through the finally block, which closes the body.
                    if (!response.isSuccessful() || body == null) {
                        fail(call, new IOException("Unexpected HTTP code " + response), callback);
                        return;
                    }
                    long contentLength = body.contentLength();
                    // An unknown length (-1) is passed as 0. callback.onResponse has to read the
                    // stream before it returns, because the finally block closes the body right
                    // after.
                    callback.onResponse(body.byteStream(), contentLength < 0 ? 0 : (int) contentLength);
                } catch (Exception e) {
                    // Errors thrown while the stream is read, including those from a cancel
                    // mid-transfer, take the same route as a network failure.
                    fail(call, e, callback);
                } finally {
                    if (body != null) {
                        body.close();
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e, callback);
            }
        });
    }

    private void fail(Call call, Exception e, NetworkFetcher.Callback callback) {
        // A cancelled call shows up as an IOException. Checking isCanceled turns that into
        // onCancellation, so Fresco does not record it as a failed load.
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(e);
        }
    }
}
