package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Removes the applied filter named by the tapped item's String tag, then reloads sorted by totality,
 * descending.
 */
class SettingsMenuClickListener implements View.OnClickListener {
    final RepSheetWithRV sheet;

    SettingsMenuClickListener(RepSheetWithRV sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        sheet.appliedFilterPopup.dismiss();

        // Tags must match these labels exactly, including case and spaces. An unmatched tag removes
        // nothing.
        switch ((String)v.getTag()) {
            case "Clip board":
                sheet.repertoryData.removeClipboard();
                break;
            case "Author":
                sheet.repertoryData.removeAuthorNames();
                break;
            case "Kingdom":
                sheet.repertoryData.removeKingdom();
                break;
            case "Remedy Select":
                sheet.repertoryData.removeRemedySelect();
                break;
            case "Cross Filter":
                sheet.repertoryData.removeCross();
                break;
            case "Combine Filter":
                sheet.repertoryData.removeCombine();
                break;
            case "Minerals":
                sheet.repertoryData.removeMinerals();
                break;
            case "Remedy Properties":
                sheet.repertoryData.removeRemedyProperty();
                break;
            case "Remedy Mark":
                sheet.repertoryData.removeRemedyMark();
                break;
            default:
                break;
        }
        // The reload runs on every tap, whether or not a filter was removed.
        sheet.new LoadTask().execute(RepertorizationSheet.SortType.totalityDesc, null);
    }
}
