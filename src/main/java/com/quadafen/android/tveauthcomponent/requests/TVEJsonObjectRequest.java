/*
 * Sends a Volley request with an optional JSONObject body and parses the reply into a JSONObject,
 * using JSONObjectInstrumentation for both steps. The constructor fixes the body text once. Volley
 * later passes the raw response to parseNetworkResponse, which yields either a result carrying
 * cache headers or a ParseError.
 */
package com.quadafen.android.tveauthcomponent.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TVEJsonObjectRequest extends JsonRequest<JSONObject> {

	public TVEJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null body sends no body; a non-null argument is always a JSONObject, so its text comes
		// from JSONObjectInstrumentation.toString.
		super(method, url, jsonRequest == null ? null : !(jsonRequest instanceof JSONObject) ? jsonRequest.toString() : JSONObjectInstrumentation.toString(jsonRequest), listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
			// Surrounding whitespace is trimmed before parsing.
			return Response.success(JSONObjectInstrumentation.init(jsonString.trim()), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			// Both decoding and JSON failures are wrapped in ParseError, so only the error
			// listener hears of them.
			return Response.error(new ParseError(je));
		}
	}
}
