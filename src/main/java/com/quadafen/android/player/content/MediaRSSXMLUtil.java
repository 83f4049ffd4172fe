package com.quadafen.android.player.content;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MediaRSSXMLUtil {
	
	/**
	 * 
	 * @param mRSSItem The item containing the child from which we want to retrieve an attribute
	 * @param childName The name of the child 
	 * @param attrName The name of the attribute to retrieve
	 * @return The trimmed attribute value, or null if not found or empty
	 */
	public static String getNodeAttr( Element mRSSItem, String childName, String attrName ) {
		if( mRSSItem == null ) {
			return null;
		}
		
		String retStr = null;
		Node namedNode = getNamedChild( mRSSItem, childName );
		
		if ( namedNode != null) {
			NamedNodeMap nAttrs = namedNode.getAttributes();
			Node namedItem = nAttrs.getNamedItem( attrName );
			// Blank values count as missing: whitespace-only text gives null, not "".
			if ( namedItem != null && !namedItem.getTextContent().trim().equals("") ) {
				retStr = namedItem.getTextContent().trim();
			}
		}
		
		return retStr;
	}

	/**
	 * 
	 * @param mRSSItem The item containing the child whose text we want to retrieve
	 * @param childName The name of the child containing the text
	 * @return The trimmed text of the child, or null if not found or empty
	 */
	public static String getTextFromNamedChild( Element mRSSItem, String childName ) {
		if( mRSSItem == null ) {
			return null;
		}
		
		String retStr = null;
		Node namedNode = getNamedChild( mRSSItem, childName );
		
		if ( namedNode != null && !namedNode.getTextContent().trim().equals("") ) {
			retStr = namedNode.getTextContent().trim();
		}
		
		return retStr;
	}

	/**
	 * Gets the named child node
	 * 
	 * @param mRSSItem The node containing the child
	 * @param nodeName The name of the child node to get from the item
	 * @return The named child node, or null if not found
	 */
	public static Node getNamedChild( Element mRSSItem, String nodeName) {
		if( mRSSItem != null ) {
			NodeList children = mRSSItem.getChildNodes();
			for( int i = 0; i < children.getLength(); i++){
				Node curChild = children.item(i);
				// getNodeName returns the qualified name, so prefixed names such as "media:group"
				// must be passed with their prefix. Only direct children are checked, and the
				// first match wins.
				if( curChild.getNodeName().equals(nodeName) ) {
					return curChild;
				}
			}
		}
		
		return null;
	}

	/**
	 * Gets the media:group node if it exists
	 * 
	 * @param mRSSItem The mRSS item to extract this node
	 * @return The XML node for the <media:group> node, or null if not found
	 */
	public static Element getMediaGroupElement( Element mRSSItem ) {
		return (Element) ( mRSSItem != null ? getNamedChild( mRSSItem,
                "media:group" ) : null );
	}
	
	/**
	 * 
	 * @param mRSSItem The Mediarss XML item from which to pull this text
	 * @param groupNode The name of the node supposedly containing the attribute
	 * @param attrName The name of the attribute to read from the media group node
	 * @return The requested attribute's value, or null if not found
	 */
	public static String getMediaGroupNodeAttrText( Element mRSSItem, String groupNode, String attrName ) {
		if( mRSSItem != null ) {
			Element mediaGroup = getMediaGroupElement( mRSSItem );
			if( mediaGroup == null ) {
				return null;
			}
			// getElementsByTagName searches all descendants of media:group, not only its direct
			// children, in document order.
			NodeList mediaGroupChildren = mediaGroup.getElementsByTagName(groupNode);
			
			for (int i=0; i < mediaGroupChildren.getLength(); i++) {
				Node curNode = mediaGroupChildren.item( i );
				
				Node attrNode = curNode.getAttributes().getNamedItem(attrName);
				
				if( attrNode == null) {
					continue;
				}
				
				// Stops at the first node that has the attribute. If that value is blank, null is
				// returned even when a later node has a non-blank value.
				return attrNode.getTextContent().trim().equals("") ? null : attrNode.getTextContent().trim();
			}
		}
		
		return null;
	}

	/**
	 * Searches an <item></item> node of a MediaRSS type feed to find a category 
	 *  			node with following pattern:
	 *  
	 * <media:group>
	 *    <media:category scheme="scheme_that_is_requested">text_that_is_returned</media:category>
	 * </media:group>
	 *   
	 * @param mRSSItem The MediaRSS item Node from an XML document
	 * @param scheme The scheme text to search for
	 * @return the text of the node with <code>scheme</code> is found, or null if not
	 */
	public static String getMediaGroupCategoryByScheme( Element mRSSItem, String scheme ) {
		if( mRSSItem == null ) {
			return null;
		}
		
		Element mediaGroup = getMediaGroupElement( mRSSItem );
		
		if( mediaGroup != null ) {
			NodeList categories = mediaGroup.getElementsByTagName("media:category");
			for( int i = 0; i < categories.getLength(); i++ ) {
				Node curCategory = categories.item( i );
				Node schemeAttr = curCategory.getAttributes().getNamedItem( "scheme" );
				// A category with no scheme attribute is treated as having this default scheme, so
				// a request for it also matches unlabelled categories.
				String schemeAttrVal = 
						( schemeAttr == null ? "http://search.yahoo.com/mrss/category_schema" 
                                             : schemeAttr.getTextContent() );
				// scheme must be non-null, or this throws a NullPointerException when a category
				// is found.
				if( scheme.equals( schemeAttrVal ) ) {
					return curCategory.getTextContent().trim().equals("") ? null
                            : curCategory.getTextContent().trim();
				}
			}
	   }
		
		return null;
	}
	
}
