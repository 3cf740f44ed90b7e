/*
 * Stand-in for com.alibaba.idst.nui.AsrResult (Alibaba NUI speech SDK): the JSON text of a
 * recognition result.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public final String asrResult;

    public AsrResult(String asrResult) {
        this.asrResult = asrResult;
    }
}
