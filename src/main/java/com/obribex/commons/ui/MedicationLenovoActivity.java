/*
 * Declares MedicationLenovoActivity as an empty class with no members.
 */
package com.obribex.commons.ui;

public class MedicationLenovoActivity {}
