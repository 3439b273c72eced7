/* Stand-in for the PDD ad SDK's AdMaterial: a loaded self-rendered ad and its reports (the stand-in makes no PDD requests, so none is made). */
package adsdk.material;

import java.util.List;

public interface AdMaterial {
    interface AdInfo {
        String getTitle();

        String getDescription();

        String getActionText();

        String getIconUrl();

        String getSource();

        String getTemplateId();

        List<String> getImageList();
    }

    AdInfo getAdInfo();

    void reportShow();

    void reportClick(int x, int y);

    void handleClick();
}
