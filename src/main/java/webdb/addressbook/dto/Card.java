/*
 * Carries one address-book card: its database id, its portrait URL and the raw portrait bytes. The
 * shown DAO reads and writes only ID and PORTRAIT_URL, so the bytes are never loaded back.
 */
package webdb.addressbook.dto;

import org.seasar.flex2.core.format.amf3.type.ByteArray;

public class Card {

    private Integer id;

    private String portraitUrl;

    private ByteArray portrait;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public ByteArray getPortrait() {
        return portrait;
    }

    public void setPortrait(ByteArray portrait) {
        this.portrait = portrait;
    }
}
