package com.cynonex.hompathbase.repertorizationNew;

import android.view.View;

/**
 * Opens the dialog named by the tapped item's String tag, then reloads sorted by totality,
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

        // Tags must match these labels exactly, including case and spaces. An unmatched tag opens
        // nothing.
        switch ((String)v.getTag()) {
            case "Clip board":
                sheet.repertoryData.showClipboardDialog();
                break;
            case "Author":
                sheet.repertoryData.showAuthorDialog();
                break;
            case "Kingdom":
                sheet.repertoryData.showKingdomDialog();
                break;
            case "Remedy Select":
                sheet.repertoryData.showRemedySelectDialog();
                break;
            case "Cross Filter":
                sheet.repertoryData.showCrossFilterDialog();
                break;
            case "Combine Filter":
                sheet.repertoryData.showCombineFilterDialog();
                break;
            case "Minerals":
                sheet.repertoryData.showMineralsDialog();
                break;
            case "Remedy Properties":
                sheet.repertoryData.showRemedyPropertiesDialog();
                break;
            case "Remedy Mark":
                sheet.repertoryData.showRemedyMarkDialog();
                break;
            default:
                break;
        }
        // The reload runs on every tap, whether or not a dialog was opened.
        sheet.new LoadTask().execute(RepertorizationSheet.SortType.totalityDesc, null);
    }
}
