// Stand-in for the DAO that S2Dao builds from CardDao's constants, which no
// registry here serves: plain JDBC on table CARD.
package webdb.addressbook.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import webdb.addressbook.dto.Card;

public class CardDaoImpl implements CardDao {

    private Connection connection;

    public CardDaoImpl(Connection connection) {
        this.connection = connection;
    }

    public Card[] selectAll() {
        List<Card> cards = new ArrayList<Card>();
        execute("select * from CARD " + selectAll_QUERY, cards);
        return cards.toArray(new Card[cards.size()]);
    }

    public Card selectById(Integer id) {
        List<Card> cards = new ArrayList<Card>();
        execute("select * from CARD where " + selectById_ARGS + " = ?", cards,
                id);
        return cards.isEmpty() ? null : cards.get(0);
    }

    public int insert(Card card) {
        return execute("insert into CARD (PORTRAIT_URL) values (?)", null,
                card.getPortraitUrl());
    }

    public int update(Card card) {
        return execute("update CARD set PORTRAIT_URL = ? where ID = ?", null,
                card.getPortraitUrl(), card.getId());
    }

    public int delete(Card card) {
        return execute("delete from CARD where ID = ?", null, card.getId());
    }

    private int execute(String sql, List<Card> cards, Object... params) {
        try {
            PreparedStatement statement = connection.prepareStatement(sql);
            try {
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                if (!statement.execute()) {
                    return statement.getUpdateCount();
                }
                ResultSet resultSet = statement.getResultSet();
                while (resultSet.next()) {
                    Card card = new Card();
                    card.setId(new Integer(resultSet.getInt("ID")));
                    card.setPortraitUrl(resultSet.getString("PORTRAIT_URL"));
                    cards.add(card);
                }
                return cards.size();
            } finally {
                statement.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
