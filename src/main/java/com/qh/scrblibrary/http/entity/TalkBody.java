/*
 * Declares no fields, so the getTalkCommentList body carries no values.
 */
package com.qh.scrblibrary.http.entity;

public class TalkBody {
}
