/*
 * Declares the data access contract for Card records: list all, fetch one by id, and insert,
 * update and delete, each write returning an int.
 */
package webdb.addressbook.dao;

import org.seasar.framework.beans.annotation.ParameterName;

import webdb.addressbook.dto.Card;

public interface CardDao {

    static final Class BEAN = Card.class;

    /**
     * Supplies the ordering clause for selectAll, so cards come back sorted by ID.
     */
    static final String selectAll_QUERY = "order by ID";

    static final String selectById_ARGS = "ID";

    public Card[] selectAll();

    public Card selectById(@ParameterName("id") Integer id);

    public int insert(@ParameterName("card") Card card);

    public int update(@ParameterName("card") Card card);

    public int delete(@ParameterName("card") Card card);
}
