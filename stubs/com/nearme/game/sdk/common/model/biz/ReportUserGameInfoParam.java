/*
 * Holds one role report's values in final fields, which the constructor sets once and which only
 * toString reads back.
 */
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

/** Stand-in for the game-centre SDK's role report (see GameCenterSDK). */
public class ReportUserGameInfoParam {
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String realmId;
    private final String realmName;
    private final String chapter;
    private final Map<String, Number> extra;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId,
                                   String realmName, String chapter, Map<String, Number> extra) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.realmId = realmId;
        this.realmName = realmName;
        this.chapter = chapter;
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ReportUserGameInfoParam{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel
                + ", realmId=" + realmId + ", realmName=" + realmName + ", chapter=" + chapter + ", extra=" + extra + "}";
    }
}
