package com.cynonex.hompathbase.ccavenue.crypto;

import b.d.b.p;

import com.cynonex.hompathbase.ccavenue.request.PaymentRequest;

import e.B;
import e.D;
import e.G;
import e.I;

import java.io.IOException;

public class ServerRequester {

	public String postRequest(String URL, int requestType, PaymentRequest paymentRequest){

		p gson = new p();
		String json = gson.a(paymentRequest, PaymentRequest.class);

		B JSON = B.a("application/json; charset=utf-8");
		D client = new D();
		I body = I.a(JSON, json);
		G.a_2 builder = new G.a_2();
		builder.b(URL);
		builder.a(body);
		G request = builder.a();

		try {
			return client.a(request).execute().j().n();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "";
	}
}
