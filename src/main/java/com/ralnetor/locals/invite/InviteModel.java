/*
 * Invite model with no members, returned by InvitePresenter.createModule.
 */
package com.ralnetor.locals.invite;

public class InviteModel implements InviteConstract.Model {
}
