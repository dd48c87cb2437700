/*
 * Declares no fields, so getFinanceCalender items keep no values.
 */
package com.qh.scrblibrary.entity;

public class CalenderData {
}
