/*
 * Model for the security screen; it adds nothing to IBaseModel and makes no requests.
 */
package com.ralnetor.locals.safe;

public class SafeModel implements SafeConstract.Model {
}
