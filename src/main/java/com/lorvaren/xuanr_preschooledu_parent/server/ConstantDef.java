/*
 * Holds one shared text delimiter, escaped to work as a regular expression.
 */
package com.lorvaren.xuanr_preschooledu_parent.server;

public class ConstantDef {

    public final static String CSplitTextMark = "\\*\\*&&\\*\\*";

}
