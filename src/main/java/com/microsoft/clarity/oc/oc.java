package com.microsoft.clarity.oc;

import com.microsoft.clarity.common.ApiClient;

/** The blocking GET under its short name: b(url) is ApiClient.fetch. */
public class oc extends ApiClient {

    public String b(String url) {
        return fetch(url);
    }
}
