package com.bafenyi.zh.bafenyilib.util;

/** Stand-in for the maker's SDK enums. */
public class Enum {

    public enum ShowUpdateType { ShowUpdateTypeNone, ShowUpdateTypeUpdate }

    public enum UrlType { UrlTypeUserAgreement, UrlTypePrivacy }
}
