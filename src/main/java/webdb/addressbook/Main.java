/*
 * Builds an address-book service on a JDBC database and drives it from the command line.
 * createService opens the connection, makes sure table CARD exists, creates the portraits folder,
 * and wires a ServiceConfig and a CardDaoImpl into AddressBookServiceImpl. main then saves or
 * deletes one card as the arguments ask, and prints each card's id and portrait URL.
 */
package webdb.addressbook;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.seasar.flex2.core.format.amf3.type.ByteArray;

import webdb.addressbook.config.ServiceConfig;
import webdb.addressbook.dao.CardDaoImpl;
import webdb.addressbook.dto.Card;
import webdb.addressbook.service.impl.AddressBookServiceImpl;

public class Main {

    public static AddressBookServiceImpl createService(String url)
            throws SQLException {
        Connection connection = DriverManager.getConnection(url);
        // Because of "if not exists", running again on the same file database keeps the rows
        // already there.
        connection.createStatement().execute(
                "create table if not exists CARD (ID int auto_increment"
                        + " primary key, PORTRAIT_URL varchar(255))");
        new File("portraits/").mkdirs();
        ServiceConfig serviceConfig = new ServiceConfig();
        // Path and URI are the same relative string, so a stored portrait URL can also be opened
        // as a file from the working directory, as the test does.
        serviceConfig.setRootPath("portraits/");
        serviceConfig.setRootUri("portraits/");
        AddressBookServiceImpl service = new AddressBookServiceImpl();
        service.setServiceConfig(serviceConfig);
        service.setCardDao(new CardDaoImpl(connection));
        return service;
    }

    public static void main(String[] args) throws Exception {
        AddressBookServiceImpl service = createService("jdbc:h2:./addressbook");
        // args[0] is required, so running with no arguments throws. For example, "save 3 pic.png"
        // saves card 3 with the bytes of pic.png as its portrait. Any other first word only lists
        // the cards.
        if (args[0].equals("save")) {
            Card card = new Card();
            card.setId(Integer.valueOf(args[1]));
            if (args.length > 2) {
                card.setPortrait(new ByteArray(Files.readAllBytes(new File(
                        args[2]).toPath())));
            }
            service.saveCard(card);
        } else if (args[0].equals("delete")) {
            // parseInt throws NumberFormatException when the id is not a number.
            service.deleteCard(Integer.parseInt(args[1]));
        }
        for (Card card : service.getCards()) {
            System.out.println(card.getId() + " " + card.getPortraitUrl());
        }
    }
}
