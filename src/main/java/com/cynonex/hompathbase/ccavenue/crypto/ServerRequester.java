/*
 * Posts a PaymentRequest as a JSON body through a new OkHttp client. Returns the response body
 * text, or an empty string on IOException.
 */
package com.cynonex.hompathbase.ccavenue.crypto;

import com.google.gson.Gson;

import com.cynonex.hompathbase.ccavenue.request.PaymentRequest;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;

public class ServerRequester {

	public String postRequest(String URL, int requestType, PaymentRequest paymentRequest){

		Gson gson = new Gson();
		String json = gson.toJson(paymentRequest, PaymentRequest.class);

		MediaType JSON = MediaType.parse("application/json; charset=utf-8");
		OkHttpClient client = new OkHttpClient();
		RequestBody body = RequestBody.create(JSON, json);
		Request.Builder builder = new Request.Builder();
		builder.url(URL);
		builder.post(body);
		Request request = builder.build();

		try {
			// execute() blocks, so callers run this off the main thread, as doInBackground does.
			// The body is returned whatever the HTTP status.
			return client.newCall(request).execute().body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
