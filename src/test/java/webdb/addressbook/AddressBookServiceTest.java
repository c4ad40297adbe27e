/*
 * Tests AddressBookServiceImpl against an unnamed in-memory H2 database that Main.createService
 * makes before each test, so row IDs start again at 1 in every test. Portrait files are written to
 * the real portraits/ folder in the working directory.
 */
package webdb.addressbook;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.seasar.flex2.core.format.amf3.type.ByteArray;

import webdb.addressbook.dto.Card;
import webdb.addressbook.service.impl.AddressBookServiceImpl;

public class AddressBookServiceTest {

    private AddressBookServiceImpl service;

    @Before
    public void setUp() throws Exception {
        service = Main.createService("jdbc:h2:mem:");
    }

    /**
     * Always sends id 0 and returns whatever portrait URL the service left on the card after
     * saving.
     */
    private String save(String portraitUrl, byte[] portrait) {
        Card card = new Card();
        card.setId(new Integer(0));
        card.setPortraitUrl(portraitUrl);
        if (portrait != null) {
            card.setPortrait(new ByteArray(portrait));
        }
        service.saveCard(card);
        return card.getPortraitUrl();
    }

    @Test
    public void saveCard() throws Exception {
        // "x/.." comes back as a UUID-named .png under portraits/, which shows that a card with
        // bytes gets a newly generated URL and the given one is ignored. A UUID is 36 characters
        // (8-4-4-4-12 with hyphens).
        String url = save("x/..", new byte[] { 7 });
        assertTrue(url, url.matches("portraits/[-0-9a-f]{36}\\.png"));
        assertArrayEquals(new byte[] { 7 }, Files.readAllBytes(new File(url)
                .toPath()));
        // With no bytes the null URL is kept.
        assertNull(save(null, null));
        // Saving null adds no row, and saving a card that was read back changes no row count, so
        // exactly two rows remain.
        service.saveCard(null);
        service.saveCard(service.getCards()[0]);
        Card[] cards = service.getCards();
        assertEquals(2, cards.length);
        assertEquals(url, cards[0].getPortraitUrl());
        assertNull(cards[1].getPortraitUrl());
    }

    @Test(expected = RuntimeException.class)
    public void saveCardWriteFails() {
        // Writing under /dev/ fails, and the test expects that failure as a RuntimeException.
        service.getServiceConfig().setRootPath("/dev/");
        save("full", new byte[] { 7 });
    }

    @Test
    public void getCards() {
        save(null, null);
        save(null, null);
        // Both cards were sent with id 0, yet the second one reads back as id 2, so the database
        // assigns the IDs.
        assertEquals(2, service.getCards()[1].getId().intValue());
    }

    @Test
    public void deleteCard() {
        File file = new File(save(null, new byte[] { 7 }));
        // 1 is the number of rows removed, and the portrait file is deleted along with the row.
        assertEquals(1, service.deleteCard(1));
        assertEquals(0, service.getCards().length);
        assertFalse(file.exists());
    }
}
