/*
 * Remoting interface exposing address book operations to a Flex client: list cards, save one,
 * delete one.
 */
package webdb.addressbook.service;

import org.seasar.flex2.rpc.remoting.service.annotation.RemotingService;
import org.seasar.framework.beans.annotation.ParameterName;

import webdb.addressbook.dto.Card;

@RemotingService
public interface AddressBookService {
    
    Card[] getCards();
    
    public void saveCard(@ParameterName("card") Card card);
    
    /**
     * Deletion is offered both by numeric id and by card object.
     */
    public int deleteCard(@ParameterName("cardId") int cardId);
    
    public int deleteCard(@ParameterName("card") Card card);
}
