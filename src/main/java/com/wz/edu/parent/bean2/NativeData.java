/*
 * Serializable group of four strings: a server URL, a bundle name, a scene name and one extra
 * value.
 */
package com.wz.edu.parent.bean2;

import java.io.Serializable;

/**
 * 功能：unity3d
 */

public class NativeData implements Serializable {

    public String AssetBundleServerURL;
    public String SceneAssetbundleName;
    public String SceneName;
    public String Other;
}
