/*
 * Stand-in for com.alibaba.idst.nui.KwsResult (Alibaba NUI speech SDK): keyword-spotting result;
 * the app only names the type and this stand-in never produces one.
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
