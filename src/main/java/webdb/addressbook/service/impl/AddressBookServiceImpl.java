/*
 * Implements the address book service by handing record work to CardDao and storing portrait
 * images as files under the configured root path. saveCard first writes any uploaded portrait
 * bytes to a file and sets the card's portrait URL to the root URI plus that file name, then
 * inserts or updates depending on whether the id is zero. Deleting a card removes its portrait
 * file, when the URL's last segment is a usable name, before the row is deleted. Both
 * serviceConfig and cardDao must be set through the setters before the service methods use them.
 */
package webdb.addressbook.service.impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.seasar.flex2.core.format.amf3.type.ByteArray;
import org.seasar.flex2.rpc.remoting.service.annotation.RemotingService;
import org.seasar.framework.beans.annotation.ParameterName;
import org.seasar.framework.util.FileOutputStreamUtil;

import webdb.addressbook.config.ServiceConfig;
import webdb.addressbook.dao.CardDao;
import webdb.addressbook.dto.Card;
import webdb.addressbook.service.AddressBookService;

@RemotingService
public class AddressBookServiceImpl implements AddressBookService {

    private ServiceConfig serviceConfig;

    private CardDao cardDao;

    public Card[] getCards() {
        return cardDao.selectAll();
    }

    public int deleteCard(@ParameterName("cardId") int cardId) {
        // Loads the full card first so its portrait URL is known and the image file can be removed
        // along with the row.
        return deleteCard(cardDao.selectById(new Integer(cardId)));
    }

    public void saveCard(Card card) {
        if (card == null) {
            return;
        }

        // The portrait is saved before insert or update so the stored row carries the resulting
        // URL; with no new bytes the existing URL, or null, is kept.
        card.setPortraitUrl(saveByteArrayAsImageFile(card));
        // Id 0 marks a new card; getId must not return null here or this line throws.
        if (card.getId().intValue() == 0) {
            cardDao.insert(card);
        } else {
            cardDao.update(card);
        }
    }

    private void deletePortraitFileIfExists(Card card) {
        if (card == null) {
            return;
        }

        if (card.getPortraitUrl() != null) {
            // Rejects empty names, dot segments and names containing a colon; since only the text
            // after the last separator is used, the deleted file always sits directly under the
            // root path.
            if (!isPortraitFileName(resolvPortraitFile(card))) {
                return;
            }
            File f = new File(getPortraitFilepath(card));
            if (f.exists()) {
                f.delete();
            }
        }
    }

    private String generatePortraitFile() {
        return UUID.randomUUID() + ".png";
    }

    private String getPortraitFilepath(Card card) {
        return serviceConfig.getRootPath() + resolvPortraitFile(card);
    }

    // Returns the file name part of the portrait URL (text after the last slash or backslash).
    private String resolvPortraitFile(Card card) {
        String url = card.getPortraitUrl();
        // Checks both slash kinds; for example "img/a.png" returns "a.png", and a URL with no
        // separator is returned whole.
        int index = Math.max(url.lastIndexOf('/'), url.lastIndexOf('\\'));
        if (index > -1) {
            return url.substring(index + 1);
        }
        return url;
    }

    private boolean isPortraitFileName(String name) {
        return name != null && name.length() > 0 && !name.equals(".")
                && !name.equals("..") && name.indexOf(':') < 0;
    }

    /**
     * Reuses the file name from an existing URL so a new upload overwrites the same file;
     * otherwise a random UUID name ending in .png is chosen.
     */
    private String saveByteArrayAsImageFile(Card card) {
        String fileName = null;
        if (card.getPortraitUrl() == null) {
            fileName = generatePortraitFile();
        } else {
            fileName = resolvPortraitFile(card);
            if (!isPortraitFileName(fileName)) {
                fileName = generatePortraitFile();
            }
        }

        ByteArray byteArray = card.getPortrait();
        // No new bytes: the current URL is returned unchanged and no file is written.
        if (byteArray == null) {
            if (card.getPortraitUrl() == null) {
                return null;
            } else {
                return card.getPortraitUrl();
            }
        }
        byte[] buffer = byteArray.getBufferBytes();

        File f = new File(serviceConfig.getRootPath() + fileName);
        FileOutputStream fileOutputSteam = FileOutputStreamUtil.create(f);
        try {
            fileOutputSteam.write(buffer);
            fileOutputSteam.flush();
        } catch (IOException e) {
            // Write failures become unchecked, so saveCard stops before reaching the DAO call.
            throw new RuntimeException(e);
        } finally {
            if (fileOutputSteam != null) {
                try {
                    fileOutputSteam.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return serviceConfig.getRootUri() + fileName;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public void setServiceConfig(ServiceConfig serviceConfig) {
        this.serviceConfig = serviceConfig;
    }

    public CardDao getCardDao() {
        return cardDao;
    }

    public void setCardDao(CardDao cardDao) {
        this.cardDao = cardDao;
    }

    public int deleteCard(Card card) {
        deletePortraitFileIfExists(card);
        return cardDao.delete(card);
    }
}
