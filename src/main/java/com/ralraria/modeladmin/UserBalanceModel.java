/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ralraria.modeladmin;

public class UserBalanceModel {
}
