/*
 * Maps a numeric list id to the String[] of column names or strings kept in the app.session field
 * classes, so callers get the names for any known list from one switch. Several ids share one
 * array by falling through to the same return, and any id not listed gets null, which callers must
 * check before using the result.
 */
package app.license;

import app.session.AdditionalValueFields;
import app.session.AssociationFields;
import app.session.BoardProfileStrings;
import app.session.BookFields;
import app.session.CaseDetailFields;
import app.session.CaseFields;
import app.session.CaseListStrings;
import app.session.CausesFields;
import app.session.ClinicalFields;
import app.session.CommonValueStrings;
import app.session.FavouriteLinkFields;
import app.session.FavouritesFields;
import app.session.ImageFileFields;
import app.session.ListFields;
import app.session.ModalitiesFields;
import app.session.NewMessageStrings;
import app.session.PaymentFields;
import app.session.ProfileFields;
import app.session.QuestionProfileStrings;
import app.session.RubricFields;
import app.session.TextFields;
import app.session.TitleFields;

public class ErrorCodeTable {

	// Column names for the given list id, or null when unknown
	public static String[] lookupStrings(int listId) 
	{
		// Cases are grouped by the array they return, not in numeric order; for example 130000
		// returns ProfileFields.columns while 130001 through 130004 return CaseFields.columns.
		switch (listId) 
		{
		// All twenty-three ids in this run, across the 110000, 111000 and 112000 ranges, return
		// the same TextFields.textColumns array.
		case 110000:
		case 110001:
		case 110002:
		case 110003:
		case 110004:
		case 110005:
		case 110006:
		case 110007:
		case 110008:
		case 110009:
		case 110010:
		case 110011:
		case 110012:
		case 111000:
		case 111001:
		case 111002:
		case 111003:
		case 111004:
		case 112000:
		case 112001:
		case 112002:
		case 112003:
		case 112004:
			return TextFields.textColumns;
			
		case 120000:
		case 120001:
		case 120002:
		case 120003:
		case 120004:
			return ListFields.columns;
			
		// 120005 and 120006 are not listed, so they fall to default and return null even though
		// the ids around them have arrays.
		case 120007:
			return ListFields.RemedyListFields.remedyColumns;
			
		case 140000:
			return BookFields.bookColumns;
			
		case 141000:
			return BookFields.BookFileFields.bookFileColumns;
			
		case 143000:
			return BookFields.RepertoryFields.repertoryColumns;
			
		case 144000:
			return BookFields.RemedyRefFields.remedyRefColumns;
			
		case 150000:
			return FavouritesFields.columns;
			
		case 151000:
			return FavouriteLinkFields.columns;
			
		case 152000:
			return ImageFileFields.columns;
			
		case 210008:
			return TitleFields.columns;
			
		// These five ids return string tables from the Strings classes rather than column arrays
		// from the Fields classes.
		case 221000:
			return CaseListStrings.strings;
		case 222000:
			return BoardProfileStrings.strings;
		case 223000:
			return QuestionProfileStrings.strings;
		case 224000:
			return NewMessageStrings.strings;
		case 225000:
			return CommonValueStrings.strings;
			
		case 340000:
			return RubricFields.rubricColumns;
			
		case 1300020:
			return AdditionalValueFields.valueColumns;
			
		case 130000:
			return ProfileFields.columns;
			
		case 130001:
		case 130002:
		case 130003:
		case 130004:
			return CaseFields.columns;
			
		case 130005:
		case 130006:
		case 130007:
			return CaseDetailFields.columns;
			
		case 210002:
			return AssociationFields.columns;
		case 210003:
			return CausesFields.columns;
		case 210004:
			return ClinicalFields.columns;
		case 210005:
			return ModalitiesFields.columns;
			
		case 230000:
		case 230001:
			return PaymentFields.columns;
			
		// A caller that iterates the result without a null check throws NullPointerException for
		// an unknown id.
		default:
			return null;
		}
	}
}
