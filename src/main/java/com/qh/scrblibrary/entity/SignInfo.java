/*
 * Declares no fields, so getSignList items keep no values.
 */
package com.qh.scrblibrary.entity;

public class SignInfo {
}
