// Stand-in for the DataEye analytics SDK's task types.
package com.dataeye;

public enum DCTaskType {
    DC_GuideLine, DC_MainLine, DC_BranchLine, DC_Daily, DC_Activity, DC_Other
}
