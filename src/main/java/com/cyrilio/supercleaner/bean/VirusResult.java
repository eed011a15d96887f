/*
 * Gson-mapped response of a virus check: a status flag, a message, and a list of per-resource
 * results read from the JSON key data. Each nested CheckResult names a resource, says whether it
 * was judged malicious, and carries a result text. Both classes print all their fields in
 * toString.
 */
package com.cyrilio.supercleaner.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VirusResult {

    private boolean status;
    private String msg;
    /**
     * The JSON key is data while the Java field is results. Renaming the field is harmless, but
     * changing the annotation value stops the list from being parsed.
     */
    @SerializedName("data")
    private List<CheckResult> results;

    public String getMsg() {
        return msg;
    }

    public List<CheckResult> getResults() {
        return results;
    }

    public boolean isStatus() {
        return status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResults(List<CheckResult> results) {
        this.results = results;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "VirusResult{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", results=" + results +
                '}';
    }

    /**
     * Static, so Gson can instantiate it on its own without an enclosing VirusResult instance.
     */
    public static class CheckResult {

        private String resource;
        private boolean malicious;
        private String result;

        public String getResource() {
            return resource;
        }

        public String getResult() {
            return result;
        }

        public boolean isMalicious() {
            return malicious;
        }

        public void setMalicious(boolean malicious) {
            this.malicious = malicious;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public void setResult(String result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "CheckResult{" +
                    "resource='" + resource + '\'' +
                    ", malicious=" + malicious +
                    ", result=" + result +
                    '}';
        }
    }
}
